package fenrevel;

/**
 * Keys of the group and the cell mouseover box, which are also the applet parameters that
 * configure them.
 */
public class Statics
{
    public static final String aw = "mouseover_group";
    public static final String ax = "mouseover_cell";
}
