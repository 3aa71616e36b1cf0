// Small replacement for the AndroidPicker address picker (cn.qqtheme.framework, not served by any registry): a county.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
