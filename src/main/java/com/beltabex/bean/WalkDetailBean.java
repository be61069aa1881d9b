/*
 * Holds an int position, an int direction and a text description, with getters and setters only.
 */
package com.beltabex.bean;

import java.io.Serializable;

public class WalkDetailBean implements Serializable {

    /**
     * Both ints default to 0 when not set, so a stored 0 cannot be told apart from a missing
     * value.
     */
    private int position;
    private String description;
    private int direction;

    public int getDirection() {
        return direction;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // position is printed inside quotes even though it is an int.
        return "WalkDetailBean{" +
                "description='" + description + '\'' +
                ", position='" + position + '\'' +
                ", direction=" + direction +
                '}';
    }
}
