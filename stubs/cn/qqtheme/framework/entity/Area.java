// Small replacement for the AndroidPicker address picker (cn.qqtheme.framework, not served by any registry): a named area of the address data.
package cn.qqtheme.framework.entity;

public class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return areaName;
    }

    public void setName(String areaName) {
        this.areaName = areaName;
    }
}
