/*
 * Holds one commodity record as a mutable bean with an id, a description, a base temperature, a
 * cicle value and a chill-hours flag; values are set through setters and mostly read through
 * getters.
 */
package org.valtebex.app.model;

public class Commodity {

	private Integer commodityId;
	private String description;
	private Double gddBaseTemp;
	private Integer cicle;
	/**
	 * A primitive boolean, so it starts false until setChillHours is called, while the boxed
	 * fields start null.
	 */
	private boolean chillHours;

	public Integer getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Integer commodityId) {
		this.commodityId = commodityId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGddBaseTemp(Double gddBaseTemp) {
		this.gddBaseTemp = gddBaseTemp;
	}

	public Integer getCicle() {
		return cicle;
	}

	public void setCicle(Integer cicle) {
		this.cicle = cicle;
	}

	public boolean isChillHours() {
		return chillHours;
	}

	public void setChillHours(boolean chillHours) {
		this.chillHours = chillHours;
	}
}
