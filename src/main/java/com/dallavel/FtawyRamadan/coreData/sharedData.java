/*
 * Holds string constants whose values equal their own names, for use as shared keys.
 */
package com.dallavel.FtawyRamadan.coreData;

public class sharedData {

    public static final String Sms_Type_By_ID = "Sms_Type_By_ID";
    public static final String CategoryName = "CategoryName";
    public static final String CategoryID = "CategoryID";


}
