package fenrevel;

/**
 * The HASTEXT matcher: finds its text in a string, ignoring case.
 */
public class t
{
    String text;
    public t(String text_)
    {
	text = text_.toLowerCase();
    }

    public boolean b(String s)
    {
	return s.toLowerCase().indexOf(text) >= 0;
    }
}
