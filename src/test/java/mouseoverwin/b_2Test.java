/*
 * Checks the lines the mouseover box builds: one "column: value" line per listed column, empty
 * after the colon when the node lacks that column, and a single id line for a page cell.
 */
package mouseoverwin;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import fenrevel.FastHashtable;
import fenrevel.Node;

public class b_2Test
    {
    @Test
    public void aNodeGivesOneLinePerColumnAndACellItsId()
        {
        FastHashtable values=new FastHashtable();
        values.put("Name","Acme");
        b_2 box=new b_2("Name,Sales");
        box.a(null,null,100,0,new Node(values,new String[0],false));
        assertArrayEquals(new String[] { "Name: Acme", "Sales: " },box.lines);
        box.a(null,null,100,0,"c7",-1,-1);
        assertArrayEquals(new String[] { "c7" },box.lines);
        }
    }
