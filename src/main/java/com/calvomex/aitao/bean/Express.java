/*
 * Holds a logistics lookup result: shipper and tracking codes, state, and a list of trace entries
 * that starts empty.
 */
package com.calvomex.aitao.bean;

import java.util.ArrayList;
import java.util.List;

public class Express {
	public String EBusinessID;
	public String ShipperCode;
	public String LogisticCode;
	public String State;
	public List<ExpressItem> Traces = new ArrayList<ExpressItem>();
	public String code;
	public String expcode;
}
