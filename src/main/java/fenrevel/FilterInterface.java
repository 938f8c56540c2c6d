package fenrevel;

/**
 * The two calls a filter's user makes: resolve enumeration names once, then test each node.
 */
public interface FilterInterface
{
    void setEnumerationValues(HCDataInterface hcdi);
    boolean applyFilter(NodeInterface node, int[] valueIndexes);
}
