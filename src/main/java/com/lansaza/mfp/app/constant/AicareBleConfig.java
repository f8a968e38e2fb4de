package com.lansaza.mfp.app.constant;

public class AicareBleConfig {
    /**
     * Weight unit codes, 0 to 3.
     */
    public static final int UNIT_KG = 0;
    public static final int UNIT_JIN = 1;
    public static final int UNIT_LB = 2;
    public static final int UNIT_ST = 3;

    /**
     * Measurement item codes, 4 to 9.
     */
    public static final int WT = 4; //Weight
    public static final int BMI = 5; // Body Mass Index (BMI)
    public static final int BFR = 6; //Body Fat Ratio/Percentage (BFR)
    public static final int VWC = 7;//Visceral Fat Rating/Level (VFR)
    public static final int ROSM = 8;//Skeletal Muscle Ratio/Rating (SMR)
    public static final int BMR = 9;//Basal Metabolic Rate/Calories (BMR)

    /**
     * Comparison codes 11, 22 and 33 stay apart from the unit and item codes.
     */
    public static final int GT = 11; //>
    public static final int LT = 22; //<
    public static final int EQ = 33; //=
}
