/*
 * Mutable order bean with no validation: the game fills it through setters and the pay command
 * reads price, ext and cporderid back. The server, role, product and price-fixed fields can be set
 * but are never read through this class.
 */
package com.ralradex.paysdk.model;

import com.ralradex.common.IPublic;

/**
 * One order as the game hands it to the pay view. cporderid is the game's own order id, which
 * the order callback answers with; ext travels with the order unchanged.
 */
public class JodoPayInfo implements IPublic {
	private String serverid;
	private String servername;
	private String rolename;
	private int rolelevel;
	private String productName;
	/**
	 * Defaults to 0; MainActivityTest shows an order for an unknown good reaching the pay view
	 * with price 0.
	 */
	private int price;
	private boolean priceFixed;
	private String ext;
	private String cporderid;

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setRolelevel(int rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPriceFixed(boolean priceFixed) {
		this.priceFixed = priceFixed;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getCporderid() {
		return cporderid;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}
}
