package com.lordator.kww.entity;

/**
 * Pairs a display text with a float rate; the only constructor sets both.
 */
public class G28RateEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;

    public G28RateEntity(String vText, float vRate)
    {
        text = vText;
        rate = vRate;
    }

    public String text;

    public float rate;
}
