package com.lordator.kww.entity;

/**
 * Snapshot of one qi: its time, seconds left, three drawn numbers and sumn (all strings, so
 * arithmetic needs parsing), total bet, user and success counts, and for each number from 0 to 27
 * a long bet amount and a double rate. There is no logic here, and nothing ties betTotal to the
 * sum of the per-number bets.
 */
public class G28QiInfoEntity extends YdBaseEntity
{

    private static final long serialVersionUID = 1L;

    public int qi;
    public String ktime;
    public int leftSec;
    public String num1;
    public String num2;
    public String num3;
    public String sumn;
    public long betTotal;
    public int userCount;
    public int succCount;

    /**
     * Field names are case-sensitive: n0bet, n10bet and n20bet use lowercase "bet" while the rest
     * use "Bet", so any mapping or reflective access must match each exact spelling.
     */
    public long n0bet;
    public long n1Bet;
    public long n2Bet;
    public long n3Bet;
    public long n4Bet;
    public long n5Bet;
    public long n6Bet;
    public long n7Bet;
    public long n8Bet;
    public long n9Bet;
    public long n10bet;
    public long n11Bet;
    public long n12Bet;
    public long n13Bet;
    public long n14Bet;
    public long n15Bet;
    public long n16Bet;
    public long n17Bet;
    public long n18Bet;
    public long n19Bet;
    public long n20bet;
    public long n21Bet;
    public long n22Bet;
    public long n23Bet;
    public long n24Bet;
    public long n25Bet;
    public long n26Bet;
    public long n27Bet;

    /**
     * One double rate for each number from 0 to 27, all named in lowercase "rate" and defaulting
     * to 0.0.
     */
    public double n0rate;
    public double n1rate;
    public double n2rate;
    public double n3rate;
    public double n4rate;
    public double n5rate;
    public double n6rate;
    public double n7rate;
    public double n8rate;
    public double n9rate;
    public double n10rate;
    public double n11rate;
    public double n12rate;
    public double n13rate;
    public double n14rate;
    public double n15rate;
    public double n16rate;
    public double n17rate;
    public double n18rate;
    public double n19rate;
    public double n20rate;
    public double n21rate;
    public double n22rate;
    public double n23rate;
    public double n24rate;
    public double n25rate;
    public double n26rate;
    public double n27rate;
}
