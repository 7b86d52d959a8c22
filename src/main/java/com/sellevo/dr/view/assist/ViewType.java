package com.sellevo.dr.view.assist;

public enum ViewType {
	DRViewRoot, DRViewSimple, DRViewText, DRViewImage, DRViewAnimation, DRViewMedia, DRViewHtml, DRViewTable, DRViewSection, DRViewCell, DRViewInterstitial, DREditText, DRViewUnknow
}
