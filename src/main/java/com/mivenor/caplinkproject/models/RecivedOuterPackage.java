/*
 * Serializable record of one outer-pack line: pack count and type, three dimensions with a shared
 * length unit, stack factor, weight, and volume with its own unit. Every value, numeric ones
 * included, is held as a String, so no parsing, rounding or unit conversion happens here. Callers
 * must parse a value before doing arithmetic with it. Being Serializable, it can be passed in
 * Intent extras or a Bundle.
 */
package com.mivenor.caplinkproject.models;

import java.io.Serializable;

public class RecivedOuterPackage implements Serializable {

    private String outer_packs;
    private String outer_pack_type;
    /**
     * Length, width and height carry no unit of their own; all three are read in length_unit.
     */
    private String length;
    private String width;
    private String height;
    private String length_unit;
    private String stack_factor;
    private String weight;
    /**
     * Volume is stored as given, not computed from the three dimensions, and volume_unit names its
     * unit separately from length_unit.
     */
    private String volume;
    private String volume_unit;

    public String getOuter_packs() {
        return outer_packs;
    }

    public void setOuter_packs(String outer_packs) {
        this.outer_packs = outer_packs;
    }

    public String getOuter_pack_type() {
        return outer_pack_type;
    }

    public void setOuter_pack_type(String outer_pack_type) {
        this.outer_pack_type = outer_pack_type;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLength_unit() {
        return length_unit;
    }

    public void setLength_unit(String length_unit) {
        this.length_unit = length_unit;
    }

    public String getStack_factor() {
        return stack_factor;
    }

    public void setStack_factor(String stack_factor) {
        this.stack_factor = stack_factor;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume_unit() {
        return volume_unit;
    }

    public void setVolume_unit(String volume_unit) {
        this.volume_unit = volume_unit;
    }
}
