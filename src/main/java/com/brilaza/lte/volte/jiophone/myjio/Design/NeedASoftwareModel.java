/*
 * A plain holder of five public string fields, with no behaviour.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

public class NeedASoftwareModel {
    public String pid;
    public String email;
    public String contactno;
    public String name;
    public String pincode;
}
