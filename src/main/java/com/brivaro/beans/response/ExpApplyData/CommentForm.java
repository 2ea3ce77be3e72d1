/*
 * Holds one comment on an activity: comment id, commenter id, avatar source, nickname, text, time
 * and a mine flag. ExpApplyData carries a list of these in commentForms. Values come in through
 * the seven-argument constructor or the setters, and toString prints all of them.
 */
package com.brivaro.beans.response.ExpApplyData;

import com.brivaro.beans.response.BaseResp;

public class CommentForm extends BaseResp {
	// 评论ID
	private long eacId;
	// 评论人用户ID
	private String commentUn;
	// 评论人头像src
	private String headSrc;
	// 评论内容
	private String commentContent;
	// 评论时间
	private String commentTime;
	//用户昵称
	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Set only by the constructor or setMine, and false after the no-argument constructor.
	 */
	private boolean mine;

	public CommentForm() {
		super();
	}

	/**
	 * The arguments run eacId, commentUn, headSrc, nickname, commentContent, commentTime, mine, so
	 * nickname comes before the content even though the field is declared after the time. Passing
	 * strings in field order would swap them without any compile error.
	 */
	public CommentForm(long eacId, String commentUn, String headSrc, String nickname, String commentContent, String commentTime, boolean mine) {
		super();
		this.eacId = eacId;
		this.commentUn = commentUn;
		this.headSrc = headSrc;
		this.commentContent = commentContent;
		this.commentTime = commentTime;
		this.nickname = nickname;
		this.mine = mine;
	}

	public long getEacId() {
		return eacId;
	}

	public void setEacId(long eacId) {
		this.eacId = eacId;
	}

	public String getCommentUn() {
		return commentUn;
	}

	public void setCommentUn(String commentUn) {
		this.commentUn = commentUn;
	}

	public String getHeadSrc() {
		return headSrc;
	}

	public void setHeadSrc(String headSrc) {
		this.headSrc = headSrc;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public boolean isMine() {
		return mine;
	}

	public void setMine(boolean mine) {
		this.mine = mine;
	}

	@Override
	public String toString() {
		return "CommentForm{" +
				"eacId=" + eacId +
				", commentUn='" + commentUn + '\'' +
				", headSrc='" + headSrc + '\'' +
				", commentContent='" + commentContent + '\'' +
				", commentTime='" + commentTime + '\'' +
				", mine=" + mine +
				",nickname="+nickname +
				'}';
	}
}
