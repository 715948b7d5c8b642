// One order review of the GetReview reply.
package cn.com.honor.qianhong.bean;

import java.io.Serializable;

/**
 * Holds one review: who wrote it, a numeric score, its text and a time, each with a plain getter
 * and setter.
 */
public class ReviewBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	/**
	 * An int, so an unset score reads as 0 rather than null; no range is enforced here.
	 */
	private int score;
	private String content;
	/**
	 * time is kept as an unparsed string.
	 */
	private String time;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
}
