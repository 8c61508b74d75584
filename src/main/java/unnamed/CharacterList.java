package unnamed;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * A one-line list of characters to choose from, such as delimiters; the null character stands for none.
 */
public final class CharacterList extends JList {

    /** @param chars the characters */
    public CharacterList(char[] chars) {
        Character[] items = new Character[chars.length];
        for (int i = 0; i < chars.length; i++) {
            items[i] = Character.valueOf(chars[i]);
        }
        setListData(items);
        setCellRenderer(new CharacterListCellRenderer(this));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setLayoutOrientation(JList.HORIZONTAL_WRAP);
        setVisibleRowCount(1);
    }

    /** Returns the selected character, or the null character. */
    public final char getSelectedCharacter() {
        Object o = getSelectedValue();
        return o == null ? '\0' : ((Character) o).charValue();
    }

    /** Selects the character C. */
    public final void setSelectedCharacter(char c) {
        setSelectedValue(Character.valueOf(c), true);
    }
}
