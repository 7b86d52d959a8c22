/*
 * Describes one image request: the url, the view to fill, the shape to apply, and where the
 * decoded file lives on disk. getFullPath maps the url to a file under external storage when the
 * card is mounted, or else under the app cache directory, in a folder chosen by the shape type.
 * The loaders decode from that path, and ImageManager reads the type, angle and image type when it
 * draws. isRightImageRequest resets a view to its placeholder before a load; the view's tag, which
 * holds its current url, decides whether a reset or a finished load applies.
 */
package com.lordator.kww.manager.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.util.FileUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;

import java.io.File;

/**
 * 图片任务类
 */
public class YdImageTask {
	/** 正常 */
	public static final int TYPE_NORMAL = 0;
	/** 圆角 */
	public static final int TYPE_ROUND = 1;
	/** 顶部圆角 */
    @SuppressWarnings("unused")
	public static final int TYPE_TOP_ROUND = 2;
	/** 寻友 */
    @SuppressWarnings("unused")
	public static final int TYPE_DESCOVERY_IMG = 3;
	/** 反转图片 */
    @SuppressWarnings("unused")
	public static final int TYPE_INVERT = 4;
	/** 圆形图片 */
	public static final int TYPE_FULL_ROUND = 5;
	
	/**
	 * Decides whether the bitmap goes into the view's image or into its background.
	 */
	public static final int IMAGE_TYPE_SRC = 0;
	public static final int IMAGE_TYPE_BACKGROUND = 1;
	
	/** 图片下载URL路径 */
    private String mUrl = "";
    /** 图片类型 */
    private int mType = TYPE_NORMAL;
    /** 图片图片缓存路径(根目录) */
    private static final String IMAGE_NORMAL_SUB_PATH = "/fuliao/image/normal";
    private static final String IMAGE_SP_SUB_PATH = "/fuliao/image/normal/sp";
    /** 图片图片缓存路径(根目录) */
    private static final String IMAGE_ROUND_SUB_PATH = "/fuliao/image/round";
    public static final String IMAGE_TEMP_SUB_PATH = "/fuliao/image/temp";
    /** 文件名 */
    private String mFileName = "";
    /** 默认图片 */
    private int mDefaultSrc = R.drawable.loading_img01;
    /** 异步下载的目标图像 */
    private ImageView mImageView;
    /** bitmap */
    private Bitmap mBitmap;
    /** 角度 */
    private int mAngle;
    private int mImageType = IMAGE_TYPE_SRC;
    /** 是否为本地文件 */
    private boolean isLocalFile;
    /** 是否为大图模式 */
    private boolean isLargeMode;
    
    private boolean mSnapshotMapIsBig;
    private Bitmap mSnapshotMapPic;
    private Activity mActivity;
    
    public YdImageTask(String url) {
		super();
		this.mUrl = url;
        if (!TextUtils.isEmpty(url)) {
            if (!isLocalFile) {
                // Remote images are stored under a name derived from the url by
                // MiscUtil.urlToUUID.
                mFileName = MiscUtil.urlToUUID(url);
            } else {
                mFileName = url;
            }
        }
	}

    public YdImageTask(String url, ImageView imageView) {
		this.mUrl = url;
        if (!TextUtils.isEmpty(url)) {
            if (!isLocalFile) {
                mFileName = MiscUtil.urlToUUID(url);
            } else {
                mFileName = url;
            }
        }
		this.mImageView = imageView;
	}

    /**
     * The type is set after the two-argument constructor runs, so the file name does not depend on
     * it; only getSubPath does.
     */
    public YdImageTask(String url, ImageView imageView, int type) {
        this(url, imageView);
		this.mType = type;
	}
    
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public boolean isLocalFile() {
        return isLocalFile;
    }

    public void setLocalFile(boolean isLocalFile) {
        this.isLocalFile = isLocalFile;
    }

    public boolean isLargeMode() {
        return isLargeMode;
    }

    public void setLargeMode(boolean isLargeMode) {
        this.isLargeMode = isLargeMode;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
	}
	
	public int getAngle() {
		return mAngle;
	}

	public void setAngle(int angle) {
		this.mAngle = angle;
	}
	
	public int getDefaultSrc() {
		return mDefaultSrc;
	}

	public void setDefaultSrc(int defaultSrc) {
		this.mDefaultSrc = defaultSrc;
	}

	/**
	 * TYPE_NORMAL and TYPE_INVERT share the normal folder; every other type, including any unknown
	 * value, goes to the round folder.
	 */
	private String getSubPath() {
		String subPath = "";
		switch (mType) {
		case TYPE_NORMAL:
            subPath = IMAGE_NORMAL_SUB_PATH;
			break;
		case TYPE_INVERT:
            subPath = IMAGE_NORMAL_SUB_PATH;
			break;
		default:
            subPath = IMAGE_ROUND_SUB_PATH;
			break;
		}
		return subPath;
	}
	
	public String getFullPath(Context context) {
		String path = "";
		// A local task uses its url unchanged as the path, with no folder or file name added.
		if (isLocalFile) {
			path = mUrl;
		} else {
			String subPath = getSubPath();
			String fileName = mFileName;
            if (SystemUtil.isSDCardMounted()) {
                // For example, a TYPE_ROUND task with a mounted card gets the external storage
                // root, then /fuliao/image/round, then a separator and the file name.
                path = Environment.getExternalStorageDirectory() + subPath
                        + File.separator + fileName;
            } else {
                path = context.getCacheDir() + subPath + File.separator
                        + fileName;
            }
            if (!TextUtils.isEmpty(path)) {
                // Each call also passes the path to FileUtil.createFile before returning it.
                FileUtil.createFile(path);
            }
		}
		return path;
	}
	
	public String getTempFilePath(Context context) {
		String path = null;
		if (SystemUtil.isSDCardMounted()){
			// The name joins the url's hash code with this object's default toString, which holds
			// its identity hash, so tasks for one url normally get separate temp files; the url
			// must not be null.
			path = Environment.getExternalStorageDirectory() + IMAGE_TEMP_SUB_PATH
					+ File.separator + getUrl().hashCode() + "" + this.toString();
		} else {
			path = context.getCacheDir() + IMAGE_TEMP_SUB_PATH + 
					File.separator + getUrl().hashCode() + "" + this.toString();
		}
		if (!TextUtils.isEmpty(path)) {
            FileUtil.createFile(path);
        }
		return path;
	}
	
	/**
	 * 判断请求图片是否正确
	 */
	public boolean isRightImageRequest() {
        boolean isOk = false;
        // Returns false without touching the view when there is no view, when the url is empty, or
        // when the view's tag already equals the url, which avoids flicker.
        if (mImageView != null && !TextUtils.isEmpty(mUrl)) {
            // 防止加载图片闪动
            if (!isSamePhoto(mImageView, mUrl)) {
                mImageView.setContentDescription("0");
            	// Non-negative values are drawable resources and must be BitmapDrawables or the
            	// cast throws; -1 clears the image, -3 shows a solid color, and any other negative
            	// value leaves the view unchanged while still returning true.
            	if (mDefaultSrc >= 0) {
					Drawable drawable = YdApplication.getInstance().getResources().getDrawable(mDefaultSrc);
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
					mImageView.setImageBitmap(bitmapDrawable.getBitmap());
            	} else if (mDefaultSrc == -1) {
            		mImageView.setImageBitmap(null);
            	} else if (mDefaultSrc == -3) {
            		mImageView.setImageDrawable(new ColorDrawable(Color.parseColor("#cbcbcb")));
            	}
                isOk = true;
            }
        }
		return isOk;
	}
	
	/**
	 * Compares the tag's string form with the url; a null tag counts as different.
	 */
	private boolean isSamePhoto(ImageView iv, String url) {
		boolean isSame = false;
		if (iv.getTag() != null) {
			String url2 = iv.getTag().toString();
			if (url.equals(url2)) {
				isSame = true;
			}
		}
		return isSame;
	}

	public boolean isSnapshotMapIsBig() {
		return mSnapshotMapIsBig;
	}

	public void setSnapshotMapIsBig(boolean mSnapshotMapIsBig) {
		this.mSnapshotMapIsBig = mSnapshotMapIsBig;
	}

	public Bitmap getSnapshotMapPic() {
		return mSnapshotMapPic;
	}

	public void setSnapshotMapPic(Bitmap mSnapshotMapPic) {
		this.mSnapshotMapPic = mSnapshotMapPic;
	}

	public int getImageType() {
		return mImageType;
	}

	public void setImageType(int mImageType) {
		this.mImageType = mImageType;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}
    
}
