/*
 * Carries a local archive path together with the shared cloud copies that passed review, each held
 * in a nested CloudArchiveShareVosBean with identity, author, content, status and counter fields.
 * Both classes only store values and check nothing, so any field reads as null or 0 until it is
 * filled.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.util.List;

/**
 * 存档审核通过的分享文件
 */
public class ArchiveAuditFileBean {

	private String localArchivePath;
	/**
	 * Null until set; no empty list is created, so iterating it needs a null check first.
	 */
	private List<CloudArchiveShareVosBean> cloudArchiveShareVos;

	public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
		return cloudArchiveShareVos;
	}

	public String getLocalArchivePath() {
		return localArchivePath;
	}

	public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
		this.cloudArchiveShareVos = cloudArchiveShareVos;
	}

	public void setLocalArchivePath(String localArchivePath) {
		this.localArchivePath = localArchivePath;
	}

	public static class CloudArchiveShareVosBean {

		private String description;
		private int id;
		private String nickname;
		private String archiveShareScreenshotsUrl;
		private String newCloudArchivePath;
		/**
		 * shareDays is a plain count with no lower or upper bound enforced.
		 */
		private int shareDays;
		private int shareId;
		private String avatar;
		private int userId;
		private String title;
		/**
		 * shareStatus and auditStatus are raw ints with no constants or range checks in this
		 * class.
		 */
		private int shareStatus;
		private int auditStatus;
		/**
		 * shareDate is kept as text and never parsed here.
		 */
		private String shareDate;
		/**
		 * shareDate, downloadNum and archiveHeat have getters but no setters, so only code that
		 * assigns the fields directly can fill them; otherwise they read as null, 0 and 0.
		 */
		private int downloadNum;
		private int archiveHeat;

		public String getArchiveShareScreenshotsUrl() {
			return archiveShareScreenshotsUrl;
		}

		public int getAuditStatus() {
			return auditStatus;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getDescription() {
			return description;
		}

		public int getId() {
			return id;
		}

		public String getNewCloudArchivePath() {
			return newCloudArchivePath;
		}

		public String getNickname() {
			return nickname;
		}

		public int getShareDays() {
			return shareDays;
		}

		public int getShareId() {
			return shareId;
		}

		public int getShareStatus() {
			return shareStatus;
		}

		public String getTitle() {
			return title;
		}

		public int getUserId() {
			return userId;
		}

		public String getShareDate() {
			return shareDate;
		}

		public int getDownloadNum() {
			return downloadNum;
		}

		public int getArchiveHeat() {
			return archiveHeat;
		}

		public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
			this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
		}

		public void setAuditStatus(int auditStatus) {
			this.auditStatus = auditStatus;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNewCloudArchivePath(String newCloudArchivePath) {
			this.newCloudArchivePath = newCloudArchivePath;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setShareDays(int shareDays) {
			this.shareDays = shareDays;
		}

		public void setShareId(int shareId) {
			this.shareId = shareId;
		}

		public void setShareStatus(int shareStatus) {
			this.shareStatus = shareStatus;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}
	}
}
