// Stand-in for the epublib library, which no registry serves under this package: an epub book as a transformer passes it on.
package nl.siegmann.epublib.domain;

public class Book {
}
