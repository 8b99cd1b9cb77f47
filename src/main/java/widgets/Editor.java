/*
 * Combo box editor that shows the selected item's text in a four-row, line-wrapping bold text area
 * inside a scroll pane with an always-visible vertical scrollbar and no horizontal one. setItem
 * stores the item and refreshes the text, while getItem returns the stored object, not the typed
 * text.
 */
package widgets;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Editor de combo que muestra el item seleccionado en un area de texto con ajuste de linea.
 */
class Editor extends JScrollPane implements ComboBoxEditor {
    /**
     * Starts as a plain Object, so getItem returns non-null until setItem(null) is called.
     */
    private Object obj = new Object();
    private JTextArea area = new JTextArea(4, 80);

    public Editor() {
        super(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        area.setLineWrap(true);
        Font f = new java.awt.Font(null, Font.BOLD, 12);
        area.setFont(f);
        getViewport().add(area);
    }
    public Component getEditorComponent() {
        // Returns the scroll pane itself so the combo shows the area with its scrollbars.
        return this;
    }
    public JTextArea getCampo() {
        return area;
    }
    public void setItem(Object o) {
        obj = o;
        if (o != null) {
            area.setText(o + "");
            // Moves the caret back to the start so long text is shown from the top.
            area.setCaretPosition(0);
        } else {
            area.setText("");
        }
    }
    public Object getItem() {
        return obj;
    }
    public void selectAll() {}
    public void addActionListener(ActionListener evento) {}
    public void removeActionListener(ActionListener evento) {}
}
