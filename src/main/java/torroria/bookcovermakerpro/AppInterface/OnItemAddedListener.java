/*
 * Receives the text confirmed in the text dialog; isEditing marks an edit of existing text.
 */
package torroria.bookcovermakerpro.AppInterface;

public interface OnItemAddedListener {
    void onTextSelected(String text, Boolean isEditing);
}
