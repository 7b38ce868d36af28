/*
 * Base result whose flag defaults to false and message to empty, so a fresh result reads as an
 * unexplained failure.
 */
package app.model;

public class BaseResult {
	public boolean success = false;
	public String message = "";
	public void setMessage(String message) {
		this.message = message;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
	
	public String getMessage() {
		return message;
	}	
}
