package com.torvenix.pellanix.basecommons.view.loading.model;

/**
 * An animation group of the loading animation: its id and the id of the group it is nested in
 * (0 for a root group).
 */
public class KFAnimationGroup {

  private final int groupId;
  private final int parentGroupId;

  public KFAnimationGroup(int groupId, int parentGroupId) {
    this.groupId = groupId;
    this.parentGroupId = parentGroupId;
  }

  public int getGroupId() {
    return groupId;
  }

  public int getParentGroupId() {
    return parentGroupId;
  }
}
