package com.torvenix.pellanix.basecommons.view.loading.util;

import com.torvenix.pellanix.basecommons.view.loading.model.KFAnimationGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Utility class to sort animation groups to resolve nesting correctly.
 */
public class AnimationGroupSort {

  /**
   * Sort the groups based on their nesting, and return a sorted list of groups,
   * depth first.
   */
  public static List<KFAnimationGroup> sortGroups(List<KFAnimationGroup> unsortedGroups) {

    if (unsortedGroups == null || unsortedGroups.isEmpty()) {
      return Collections.emptyList();
    }

    // Form a simple directed tree by walking from each root group down to its children.
    List<KFAnimationGroup> sorted = new ArrayList<>();
    // Each group is added to the sorted list before its children are pushed, so a parent always
    // comes before its descendants.
    Stack<KFAnimationGroup> stack = new Stack<>();

    // Find the parents of the tree and add them to the stack and make sure
    // that we remember to remove them.
    for (Iterator<KFAnimationGroup> it = unsortedGroups.iterator(); it.hasNext(); ) {
      KFAnimationGroup group = it.next();
      if (group.getParentGroupId() == 0) {
        stack.push(group);
        // Roots are removed from the caller's list, so that list must be mutable and is smaller
        // after this call.
        it.remove();
      }
    }

    // Now, one at a time, pop off the top of the stack and add it to the sorted
    // list. Find in the unsorted list all the children and add them to the
    // stack.
    while (!stack.isEmpty()) {
      KFAnimationGroup group = stack.pop();
      sorted.add(group);

      // Children are not removed. A group whose parent is never reached is left out of the result.
      for (KFAnimationGroup child : unsortedGroups) {
        if (child.getParentGroupId() == group.getGroupId()) {
          stack.push(child);
        }
      }
    }

    return sorted;
  }

}
