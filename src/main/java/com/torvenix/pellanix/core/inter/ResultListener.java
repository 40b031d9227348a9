package com.torvenix.pellanix.core.inter;

import com.torvenix.pellanix.core.entity.Response;

/**
 * Turns raw reply text, cut at the end marker, into a Response. It is only called for non-empty
 * text.
 */
public interface ResultListener {

	public Response onResultComing(String result);
}
