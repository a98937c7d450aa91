package com.brilaza.lte.volte.jiophone.myjio.Design;

/**
 * A registration as the regs.php backend takes and lists it.
 */
public class SendModel extends NeedASoftwareModel {
}
