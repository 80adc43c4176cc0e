/*
 * Pairs a soil id with its description; the form shows the description and stores the id when a
 * soil is picked.
 */
package org.valtebex.app.model;

public class SoilType {

	private Integer soilId;
	private String description;

	public Integer getSoilId() {
		return soilId;
	}

	public void setSoilId(Integer soilId) {
		this.soilId = soilId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
