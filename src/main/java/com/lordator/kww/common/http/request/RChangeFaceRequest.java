/*
 * Builds the img request on UploadFile.aspx by attaching the file at the given path under
 * filedata. It records whether attaching succeeded so a failed request can be detected.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

import java.io.File;

/**
 * 修改头像 img上传使用multipart/form-data
 * 
 * @ClassName: RChangeFaceRequest
 * 
 */
public class RChangeFaceRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;
  private boolean mOk = true;

  public RChangeFaceRequest(final String path) {
    super(true, "/mobile/UploadFile.aspx", "img");
    final File file = new File(path);
    LogUtils.e("send_photo_file", file.exists() + "");
    try {
      // Any exception from put is caught, so the constructor still returns an object; that object
      // then reports false from isOk.
      mRequestParams.put("filedata", file);
    } catch (final Exception e) {
      LogUtils.e("send_photo", "file_err");
      mOk = false;
    }
    LogUtils.e("req: img", mUrl + "?" + mRequestParams.toString());
  }

  /**
   * Returns false only when attaching the file threw during construction.
   */
  public boolean isOk() {
    return mOk;
  }

}
