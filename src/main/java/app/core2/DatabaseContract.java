package app.core2;

/**
 * Names in the word database: the word tables, one per language, and the file names of earlier
 * word databases whose guessed flags are carried over to a new copy.
 */
public interface DatabaseContract {
    String[] WordTableNames = {"Word_en"};
    String[] DatabasePreviousNames = {"words.db"};
}
