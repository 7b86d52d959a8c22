package com.lordator.kww.entity;

/**
 * One selectable item with titles, description, image, needxiandan and needwandan, money, and id,
 * sectype and firsttype codes.
 */
public class FuliEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
    public String title;
    
    public String describle;
	
    public String titledetail;

    public String imgsrc; // 图片地址

    public long needxiandan;
    
    public long needwandan;

    public float money;

    public int id;
    
    public int sectype;
    
    public int firsttype;
    
    /**
     * This is the only field with an initializer, so every new object starts unselected until code
     * sets it.
     */
    public boolean isSelected = false;
}
