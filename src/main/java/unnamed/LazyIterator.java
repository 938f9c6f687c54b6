/*
 * An iterator that defers calling the source's iterator() until the first hasNext, next or remove.
 * After that it passes every call to that one iterator, so the source is iterated only once per
 * LazyIterator.
 */
package unnamed;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {
   private final Iterable<? extends T> source;
   private Iterator<? extends T> current;

   public LazyIterator(Iterable<? extends T> source) {
      this.source = source;
   }

   private void ensureIterator() {
      if (this.current != null) {
         return;
      }
      this.current = this.source.iterator();
   }

   @Override
   public boolean hasNext() {
      this.ensureIterator();
      return this.current.hasNext();
   }

   @Override
   public T next() {
      this.ensureIterator();
      return this.current.next();
   }

   @Override
   public void remove() {
      this.ensureIterator();
      this.current.remove();
   }
}
