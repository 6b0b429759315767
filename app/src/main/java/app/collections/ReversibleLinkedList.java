package app.collections;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

// LinkedList whose Deque tail operations are built on the List methods
public class ReversibleLinkedList<E> extends LinkedList<E> {

    // Walks the list from the given index towards the head
    public class ReverseIterator implements Iterator<E> {
        /**
         * Stepping backward through this iterator makes previous serve as next.
         */
        public final ListIterator<E> listIterator;

        public ReverseIterator(int i) {
            this.listIterator = ReversibleLinkedList.this.listIterator(i);
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.listIterator.hasPrevious();
        }

        @Override // java.util.Iterator
        public E next() {
            return this.listIterator.previous();
        }

        @Override // java.util.Iterator
        public void remove() {
            // Removes the element last returned by next, since that was returned by previous on
            // the underlying iterator.
            this.listIterator.remove();
        }
    }

    @Override // java.util.LinkedList, java.util.Deque
    public Iterator<E> descendingIterator() {
        // Starting at size puts the cursor after the last element, so the first next returns the
        // tail; an empty list has no next.
        return new ReverseIterator(size());
    }

    @Override // java.util.LinkedList, java.util.Deque
    public E peekLast() {
        // Returns null instead of throwing when the list is empty.
        return size() == 0 ? null : getLast();
    }

    @Override // java.util.LinkedList, java.util.Deque
    public E pollLast() {
        // Returns null instead of throwing when the list is empty.
        return size() == 0 ? null : removeLast();
    }

    @Override // java.util.LinkedList, java.util.Deque
    public void push(E e) {
        // The head is the top of the stack, so push and pop both work at the head.
        addFirst(e);
    }
}
