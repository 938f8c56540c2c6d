/*
 * Holds build identification strings as static constants.
 */
package fenrevel;

public class C {
//  build tags
static final public String BUILD_ID = "5-11-0002";
static final public String BUILD_DATE= "10/30/14 10:05 AM";
}
