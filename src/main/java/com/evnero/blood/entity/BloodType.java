package com.evnero.blood.entity;

/**
 * The blood an entity bleeds. The id is what synched entity data stores, and the channels colour
 * the drops that BloodDropRenderer draws.
 */
public enum BloodType {
    NONE(0, 0, 0, 0),
    RED(1, 140, 10, 10),
    GREEN(2, 70, 140, 20);

    private final int id;
    private final int red;
    private final int green;
    private final int blue;

    BloodType(int id, int red, int green, int blue) {
        this.id = id;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getId() {
        return id;
    }

    /**
     * Unknown ids read as NONE.
     */
    public static BloodType byId(int id) {
        for (BloodType bloodType : values()) {
            if (bloodType.id == id) {
                return bloodType;
            }
        }
        return NONE;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
