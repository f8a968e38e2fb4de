/*
 * Integer codes exposed as interface constants, which are implicitly public, static and final: 30
 * to 39 name result levels, and 1 to 20 name measurement types.
 */
package com.lansaza.mfp.calc;

public interface DetailPartType {

    int overweight = 32;
    int standard = 31;
    int thin = 30;
    int obesity = 33;
    int low = 34;
    int overHigh = 35;
    int high = 36;
    int normal = 37;
    int excellent = 38;
    int insufficient = 39;


    /**
     * Measurement-type codes run from 1 to 20, separate from the level codes above.
     */
    int TypeWeight = 1;

    int TypeBmi = 2;
    int TypeBfr = 3;
    int TypeHr = 4;
    int TypeVf = 5;
    int TypeWater = 6;
    int TypeMc = 7;
    int TypeRomMass = 8;
    int TypeBm = 9;
    int TypePp = 10;
    int TypeBmr = 11;
    int TypeAge = 12;
    int TypeFatmass = 13;
    int TypeContainWater = 14;
    int TypeSf = 15;
    int TypeContainPp = 16;


    int TypeBodyType = 17;
    int TypeFatLv = 18;
    int TypeMucleMass = 19;
    int TypeHeartStatus = 20;

}
