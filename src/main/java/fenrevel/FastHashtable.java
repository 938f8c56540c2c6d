package fenrevel;

/**
 * The table type the program keeps its columns, enumerations and params in.
 */
public class FastHashtable extends java.util.Hashtable
{
}
