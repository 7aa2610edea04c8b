/*
 * Serializable holder for pack-line values: size, weight and volume with their units, plus
 * quantity, type, stack factor, commodity and container. All are kept as plain strings, with no
 * validation or conversion.
 */
package com.mivenor.caplinkproject.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change to
 * its fields or methods stops earlier serialized copies from reading back.
 */
public class Bookedpacklineslist implements Serializable {
    /**
     * Number-like values such as Height or Weight are held as text, so callers parse them and must
     * handle null, empty or non-numeric values themselves.
     */
    private String Height;
    private String Length;
    /**
     * Each unit is stored apart from its value; nothing here ties the two together or checks that
     * both are set.
     */
    private String LengthUnit;
    private String PackQuantity;
    private String PackType;
    private String Volume;
    private String VolumeUnit;
    private String Weight;
    private String WeightUnit;
    private String Width;
    private String StackFactor;
    private String Commodity;

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getLengthUnit() {
        return LengthUnit;
    }

    public void setLengthUnit(String lengthUnit) {
        LengthUnit = lengthUnit;
    }

    public String getPackQuantity() {
        return PackQuantity;
    }

    public void setPackQuantity(String packQuantity) {
        PackQuantity = packQuantity;
    }

    public String getPackType() {
        return PackType;
    }

    public void setPackType(String packType) {
        PackType = packType;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    public String getVolumeUnit() {
        return VolumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        VolumeUnit = volumeUnit;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getWeightUnit() {
        return WeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        WeightUnit = weightUnit;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getStackFactor() {
        return StackFactor;
    }

    public void setStackFactor(String stackFactor) {
        StackFactor = stackFactor;
    }

    public String getCommodity() {
        return Commodity;
    }

    public void setCommodity(String commodity) {
        Commodity = commodity;
    }

    /**
     * Although it is declared after the accessors, Container is an ordinary instance field and is
     * serialized like the others.
     */
    private String Container;

    public String getContainer() {
        return Container;
    }

    public void setContainer(String container) {
        Container = container;
    }
}
