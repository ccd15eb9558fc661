package core;

import core.sequence.Sequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A live view over the given list, not a copy, so changes through either one are visible in both.
 */
public class ListWrapper<T> extends Sequence<T> implements List<T>, Cloneable, RandomAccess
{

	public List<T> list;
	
	@Override
	protected Object clone()
	{
		return copy();
	}
	
	public ListWrapper(List<T> list)
	{
		this.list = list;
		// items must point at the same list so the Sequence operations see what the List methods
		// change.
		this.items = list;
	}
	
	public ListWrapper()
	{	
		list = new ArrayList<T> ();
		this.items = list;
	}
	
	@Override
	public void add(int arg0, T arg1)
	{
		list.add(arg0, arg1);
	}

	@Override
	public boolean add(T arg0)
	{
		return list.add(arg0);
	}

	@Override
	public boolean addAll(int arg0, Collection<? extends T> arg1)
	{
		return list.addAll(arg0, arg1);
	}

	@Override
	public boolean addAll(Collection<? extends T> arg0)
	{
		return list.addAll(arg0);
	}

	@Override
	public void clear()
	{
		list.clear();		
	}

	@Override
	public boolean contains(Object arg0)
	{
		return list.contains(arg0);
	}

	@Override
	public boolean containsAll(Collection<?> arg0)
	{
		return list.containsAll(arg0);
	}

	@Override
	public T get(int arg0)
	{
		return list.get(arg0);
	}

	@Override
	public int indexOf(Object arg0)
	{
		return list.indexOf(arg0);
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
	public List<T> subList(int arg0, int arg1)
	{
		return list.subList(arg0, arg1);
	}

	@Override
	public Object[] toArray()
	{
		return list.toArray();
	}

	@Override
	public <T1> T1[] toArray(T1[] arg0)
	{
		return list.toArray(arg0);
	}

	@Override
	public Iterator<T> iterator()
	{
		return list.iterator();
	}

	@Override
	public int lastIndexOf(Object arg0)
	{
		return list.lastIndexOf(arg0);
	}

	@Override
	public ListIterator<T> listIterator()
	{
		return list.listIterator();
	}

	@Override
	public ListIterator<T> listIterator(int arg0)
	{
		return list.listIterator(arg0);
	}

	@Override
	public T remove(int arg0)
	{
		return list.remove(arg0);
	}

	@Override
	public boolean remove(Object arg0)
	{
		return list.remove(arg0);
	}

	@Override
	public boolean removeAll(Collection<?> arg0)
	{
		return list.removeAll(arg0);
	}

	@Override
	public boolean retainAll(Collection<?> arg0)
	{
		return list.retainAll(arg0);
	}

	@Override
	public T set(int arg0, T arg1)
	{
		return list.set(arg0, arg1);
	}
	
	/**
	 * Shallow copy: a new backing list with the same element references.
	 */
	protected ListWrapper<T> copy()
	{
		return new ListWrapper<T>(new ArrayList<T>(this.list));
	}

	/**
	 * If the backing list is already an ArrayList, that same instance is returned, so mutating the
	 * result mutates this wrapper.
	 */
	public ArrayList<T> toArrayList() {
		if(list instanceof ArrayList)
			return (ArrayList<T>)list;
		return new ArrayList<T>(list);
	}

}
