package com.lordator.kww.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's bet for a qi: ids, model name, account, long totals, and per-number long fields for
 * numbers 0 to 27. getList converts the per-number data into a cached list of G28BetNumEntity, one
 * entry per number. Each entry takes its public nNIn value as oldDou and its private nN value as
 * addDou. The list is built on the first call only, so it holds the field values as they were at
 * that moment. The no-argument constructor sets nothing, so every numeric field starts at 0 and
 * the strings start null.
 */
public class G28MyBetEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public G28MyBetEntity() {

    }

    public int id;
    public int userid;
    public String modelName;// 可变
    public int account;// 可变

    public int qi;
    public long sumIn;// 可变
    public long sumOut;// 可变

    /**
     * Public In and Out pairs for each number from 0 to 27; getList reads each nNIn as that
     * number's oldDou.
     */
    public long n0In;
    public long n0Out;
    public long n1In;
    public long n1Out;
    public long n2In;
    public long n2Out;
    public long n3In;
    public long n3Out;
    public long n4In;
    public long n4Out;
    public long n5In;
    public long n5Out;
    public long n6In;
    public long n6Out;
    public long n7In;
    public long n7Out;
    public long n8In;
    public long n8Out;
    public long n9In;
    public long n9Out;
    public long n10In;
    public long n10Out;
    public long n11In;
    public long n11Out;
    public long n12In;
    public long n12Out;
    public long n13In;
    public long n13Out;
    public long n14In;
    public long n14Out;
    public long n15In;
    public long n15Out;
    public long n16In;
    public long n16Out;
    public long n17In;
    public long n17Out;
    public long n18In;
    public long n18Out;
    public long n19In;
    public long n19Out;
    public long n20In;
    public long n20Out;
    public long n21In;
    public long n21Out;
    public long n22In;
    public long n22Out;
    public long n23In;
    public long n23Out;
    public long n24In;
    public long n24Out;
    public long n25In;
    public long n25Out;
    public long n26In;
    public long n26Out;
    public long n27In;
    public long n27Out;

    /**
     * Lazy cache for getList; it stays null until the first call and is then reused without being
     * rebuilt.
     */
    private List<G28BetNumEntity> list = null;

    /**
     * Private per-number amounts with no setter or constructor assignment in this class; getList
     * passes each one as addDou, so an object built only by the constructor yields 0 for every
     * addDou.
     */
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
     * Creates 28 entries in number order, so list.get(i).num equals i. For example, with n5In =
     * 200 and n5 = 50, index 5 holds oldDou 200 and addDou 50, and its rate is left at 0.0.
     * Callers share this one mutable list.
     */
    public List<G28BetNumEntity> getList() {
        if (list == null) {
            list = new ArrayList<G28BetNumEntity>();

            list.add(new G28BetNumEntity(0, n0In, n0));
            list.add(new G28BetNumEntity(1, n1In, n1));
            list.add(new G28BetNumEntity(2, n2In, n2));
            list.add(new G28BetNumEntity(3, n3In, n3));
            list.add(new G28BetNumEntity(4, n4In, n4));
            list.add(new G28BetNumEntity(5, n5In, n5));
            list.add(new G28BetNumEntity(6, n6In, n6));
            list.add(new G28BetNumEntity(7, n7In, n7));
            list.add(new G28BetNumEntity(8, n8In, n8));
            list.add(new G28BetNumEntity(9, n9In, n9));
            list.add(new G28BetNumEntity(10, n10In, n10));
            list.add(new G28BetNumEntity(11, n11In, n11));
            list.add(new G28BetNumEntity(12, n12In, n12));
            list.add(new G28BetNumEntity(13, n13In, n13));
            list.add(new G28BetNumEntity(14, n14In, n14));
            list.add(new G28BetNumEntity(15, n15In, n15));
            list.add(new G28BetNumEntity(16, n16In, n16));
            list.add(new G28BetNumEntity(17, n17In, n17));
            list.add(new G28BetNumEntity(18, n18In, n18));
            list.add(new G28BetNumEntity(19, n19In, n19));
            list.add(new G28BetNumEntity(20, n20In, n20));
            list.add(new G28BetNumEntity(21, n21In, n21));
            list.add(new G28BetNumEntity(22, n22In, n22));
            list.add(new G28BetNumEntity(23, n23In, n23));
            list.add(new G28BetNumEntity(24, n24In, n24));
            list.add(new G28BetNumEntity(25, n25In, n25));
            list.add(new G28BetNumEntity(26, n26In, n26));
            list.add(new G28BetNumEntity(27, n27In, n27));
        }

        return list;
    }

}
