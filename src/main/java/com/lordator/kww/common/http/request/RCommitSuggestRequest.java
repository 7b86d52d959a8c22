/*
 * Builds the insertQue request on my.aspx carrying one free-text question.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 提交意见
 * 
 * @ClassName: RCommitSuggestRequest
 * 
 */

public class RCommitSuggestRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RCommitSuggestRequest(final String question) {
    super(true, "/mobile/my.aspx", "insertQue");
    // The text is added as given; there is no length or empty check here.
    mRequestParams.add("question", question);
    LogUtils.e("req: insertQue", mUrl + "?" + mRequestParams.toString());
  }

}
