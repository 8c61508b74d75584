package unnamed;

import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The file tab of the import: the file and its delimiter; choosing a delimiter reads the file again.
 */
public final class FileTab extends DialogTab implements ListSelectionListener {

    /** Delimiters offered: comma, semicolon, tab, bar, space and none. */
    private static final char[] DELIMITERS = {',', ';', '\t', '|', ' ', '\0'};

    private final ImportDialog dialog;
    private final FileLoader loader;
    private final JLabel fileLabel = new JLabel();
    /** The delimiters. */
    final CharacterList delimiterList = new CharacterList(DELIMITERS);
    private boolean updating;

    /**
     * @param dialog the import dialog
     * @param loader the loader that holds the delimiter
     */
    public FileTab(ImportDialog dialog, FileLoader loader) {
        this.dialog = dialog;
        this.loader = loader;
        setLayout(new GridLayout(2, 1));
        add(fileLabel);
        JPanel p = new JPanel();
        p.add(new JLabel(ApplicationContext.getString("app.10", "delimiter.label")));
        p.add(delimiterList);
        add(p);
        delimiterList.addListSelectionListener(this);
        reset();
    }

    /** Shows the file and the loader's delimiter. */
    public final void reset() {
        updating = true;
        fileLabel.setText(ApplicationContext.getString("app.10", "file.label") + " " + dialog.getParser().getFile());
        delimiterList.setSelectedCharacter(loader.getDelimiter());
        updating = false;
    }

    /** Reads the file again with the delimiter chosen. */
    public final void valueChanged(ListSelectionEvent e) {
        if (updating || e.getValueIsAdjusting() || delimiterList.getSelectedValue() == null) {
            return;
        }
        loader.setDelimiter(delimiterList.getSelectedCharacter());
        try {
            dialog.loadFile();
        } catch (IOException ex) {
            dialog.showError(ex.getMessage());
        }
    }
}
