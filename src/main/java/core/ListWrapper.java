/*
 * Adapts any List to both the List interface and the Sequence base class by pointing Sequence's
 * items field at the same backing list. Every List method forwards to that list, so changes made
 * through the wrapper, through items or through the original list are all seen by the others.
 */
package core;

import core.sequence.Sequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class ListWrapper<T> extends Sequence<T> implements List<T>, Cloneable, RandomAccess
{

	/**
	 * Always the same object as items; assigning one without the other would split the two views
	 * of the data.
	 */
	public List<T> list;
	
	/**
	 * Delegates to copy, so the result is a ListWrapper over its own list rather than a
	 * field-by-field copy sharing the backing list.
	 */
	@Override
	protected Object clone()
	{
		return copy();
	}
	
	/**
	 * The given list is wrapped, not copied, so the caller keeps sharing it with this wrapper.
	 */
	public ListWrapper(List<T> list)
	{
		this.list = list;
		this.items = list;
	}
	
	public ListWrapper()
	{	
		list = new ArrayList<T> ();
		this.items = list;
	}
	
	@Override
	public void add(int index, T element)
	{
		list.add(index, element);
	}

	@Override
	public boolean add(T element)
	{
		return list.add(element);
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> elements)
	{
		return list.addAll(index, elements);
	}

	@Override
	public boolean addAll(Collection<? extends T> elements)
	{
		return list.addAll(elements);
	}

	@Override
	public void clear()
	{
		list.clear();		
	}

	@Override
	public boolean contains(Object object)
	{
		return list.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> objects)
	{
		return list.containsAll(objects);
	}

	@Override
	public T get(int index)
	{
		return list.get(index);
	}

	@Override
	public int indexOf(Object object)
	{
		return list.indexOf(object);
	}

	@Override
	public boolean isEmpty()
	{
		return list.isEmpty();
	}

	@Override
	public int size()
	{
		return list.size();
	}

	@Override
	public List<T> subList(int fromIndex, int toIndex)
	{
		return list.subList(fromIndex, toIndex);
	}

	@Override
	public Object[] toArray()
	{
		return list.toArray();
	}

	@Override
	public <T1> T1[] toArray(T1[] array)
	{
		return list.toArray(array);
	}

	@Override
	public Iterator<T> iterator()
	{
		return list.iterator();
	}

	@Override
	public int lastIndexOf(Object object)
	{
		return list.lastIndexOf(object);
	}

	@Override
	public ListIterator<T> listIterator()
	{
		return list.listIterator();
	}

	@Override
	public ListIterator<T> listIterator(int index)
	{
		return list.listIterator(index);
	}

	@Override
	public T remove(int index)
	{
		return list.remove(index);
	}

	@Override
	public boolean remove(Object object)
	{
		return list.remove(object);
	}

	@Override
	public boolean removeAll(Collection<?> objects)
	{
		return list.removeAll(objects);
	}

	@Override
	public boolean retainAll(Collection<?> objects)
	{
		return list.retainAll(objects);
	}

	@Override
	public T set(int index, T element)
	{
		return list.set(index, element);
	}
	
	/**
	 * A shallow copy: the new ArrayList is independent of this one, but the elements themselves
	 * are shared.
	 */
	protected ListWrapper<T> copy()
	{
		return new ListWrapper<T>(new ArrayList<T>(this.list));
	}

	/**
	 * When the backing list is already an ArrayList, it is returned itself, so edits to the result
	 * change this wrapper. Otherwise a separate copy is made.
	 */
	public ArrayList<T> toArrayList() {
		if(list instanceof ArrayList)
			return (ArrayList<T>)list;
		return new ArrayList<T>(list);
	}

}
