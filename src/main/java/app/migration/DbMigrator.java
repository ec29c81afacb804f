package app.migration;

import app.storage.BooksDbHelper;

/**
 * Moves the books of the SDK's old database into the new one; holds the helper of the old
 * database.
 */
public class DbMigrator {
    /**
     * Unset until assigned. CopyOldDataTask does nothing while it is null.
     */
    public BooksDbHelper booksDbHelper;
}
