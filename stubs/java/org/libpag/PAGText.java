// Stand-in for the PAG animation renderer (not usable here: a native engine of the maker): the text of one text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}
