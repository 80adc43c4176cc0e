/*
 * Holds one notification record with an id, a description, a date string, a father reference with
 * its name, and a child name, all set through setters.
 */
package org.valtebex.app.model;

public class Notification {

	private Integer notificationId;
	private String description;
	private String date;
	/**
	 * father is an Integer while fatherName is text; nothing keeps the two consistent, so callers
	 * must set both.
	 */
	private Integer father;
	private String childName;
	private String fatherName;

	public void setNotificationId(Integer notificationId) {
		this.notificationId = notificationId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Integer getFather() {
		return father;
	}

	public void setFather(Integer father) {
		this.father = father;
	}

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}
}
