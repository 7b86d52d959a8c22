package com.lordator.kww.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A named model with an id, lossto and winto targets and an index, plus 28 private long amounts n0
 * through n27, one for each number from 0 to 27. getList turns those amounts into a cached list of
 * G28ModelNumEntity, and getSum and getNStr both read that list rather than the fields. The list
 * is built once, so it reflects the n values at the first getList call. Because callers receive
 * the same mutable list, changing an entry's dou later alters what getSum and getNStr return.
 * Neither constructor sets n0 to n27, and this class has no setters for them.
 */
public class G28ModelEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public G28ModelEntity(String vModelName) {
        modelName = vModelName;
    }

    public G28ModelEntity(int vId, String vModelName) {
        id = vId;
        modelName = vModelName;
    }

    public int id;
    public String modelName;
    public int lossto;
    public int winto;
    public int modelIndex;

    private long n0;
    private long n1;
    private long n2;
    private long n3;
    private long n4;
    private long n5;
    private long n6;
    private long n7;
    private long n8;
    private long n9;
    private long n10;
    private long n11;
    private long n12;
    private long n13;
    private long n14;
    private long n15;
    private long n16;
    private long n17;
    private long n18;
    private long n19;
    private long n20;
    private long n21;
    private long n22;
    private long n23;
    private long n24;
    private long n25;
    private long n26;
    private long n27;

    /**
     * Lazy cache for getList; it stays null until the first call and is never rebuilt afterwards.
     */
    private List<G28ModelNumEntity> list = null;

    /**
     * Builds 28 entries in order, so list.get(i).num equals i for i from 0 to 27 and its dou is
     * the value of ni at build time; for example, with n3 = 100 the entry at index 3 is (3, 100).
     */
    public List<G28ModelNumEntity> getList() {
        if (list == null) {
            list = new ArrayList<G28ModelNumEntity>();
            list.add(new G28ModelNumEntity(0, n0));
            list.add(new G28ModelNumEntity(1, n1));
            list.add(new G28ModelNumEntity(2, n2));
            list.add(new G28ModelNumEntity(3, n3));
            list.add(new G28ModelNumEntity(4, n4));
            list.add(new G28ModelNumEntity(5, n5));
            list.add(new G28ModelNumEntity(6, n6));
            list.add(new G28ModelNumEntity(7, n7));
            list.add(new G28ModelNumEntity(8, n8));
            list.add(new G28ModelNumEntity(9, n9));
            list.add(new G28ModelNumEntity(10, n10));
            list.add(new G28ModelNumEntity(11, n11));
            list.add(new G28ModelNumEntity(12, n12));
            list.add(new G28ModelNumEntity(13, n13));
            list.add(new G28ModelNumEntity(14, n14));
            list.add(new G28ModelNumEntity(15, n15));
            list.add(new G28ModelNumEntity(16, n16));
            list.add(new G28ModelNumEntity(17, n17));
            list.add(new G28ModelNumEntity(18, n18));
            list.add(new G28ModelNumEntity(19, n19));
            list.add(new G28ModelNumEntity(20, n20));
            list.add(new G28ModelNumEntity(21, n21));
            list.add(new G28ModelNumEntity(22, n22));
            list.add(new G28ModelNumEntity(23, n23));
            list.add(new G28ModelNumEntity(24, n24));
            list.add(new G28ModelNumEntity(25, n25));
            list.add(new G28ModelNumEntity(26, n26));
            list.add(new G28ModelNumEntity(27, n27));
        }

        return list;
    }

    /**
     * Adds every entry's dou from the cached list; for example, n3 = 100 and n10 = 50 with the
     * rest 0 gives 150. A long sum that exceeds its range wraps without any check.
     */
    public long getSum() {
        List<G28ModelNumEntity> vList = getList();
        long vSum = 0;

        for (G28ModelNumEntity vEntity : vList) {
            vSum += vEntity.dou;
        }

        return vSum;
    }
    
    /**
     * Joins the 28 dou values in number order, putting a comma after each one, so the result
     * always ends with a comma; for example, all zeros except n1 = 5 gives "0,5,0,...,0," with 28
     * values.
     */
    public String getNStr(){
        List<G28ModelNumEntity> vList = getList();
        String vNstr = "";
        
        for (G28ModelNumEntity vEntity : vList)
        {
            vNstr += (vEntity.dou + ",");
        }
        
        return vNstr;
    }
}
