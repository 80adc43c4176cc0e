/*
 * Account data: an id, an email, a password, valid held as text, and a cooperative number. The
 * form screens read getUserId to send with farm requests and reloads.
 */
package org.valtebex.app.model;

public class User {

	private Integer userId;
	private String email;
	private String password;
	private String valid;
	private Integer cooperative;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public void setCooperative(Integer cooperative) {
		this.cooperative = cooperative;
	}
}
