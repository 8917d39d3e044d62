/*
 * Wraps a caller-owned list of item stacks as a transactional handler that edits the stacks in
 * place. It journals full copies so an aborted transaction restores every slot. Each slot holds at
 * most the lower of the item's max stack size and 64, and inserts only merge with an equal
 * resource. transferItem and moveItems move items between any two handlers in a root transaction:
 * a nested, uncommitted insert sizes the move, then the real extract and insert run and are
 * committed only if all counts match. SideWrapper limits a handler to a list of slot indexes.
 */
package net.sellemex.compressedfurnace.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class CItemHandler extends SnapshotJournal<CItemHandler.InventoryState> implements ResourceHandler<ItemResource> {
	/**
	 * Holds copies of the stacks, because insert and extract change the live stacks with grow and
	 * shrink.
	 */
	protected record InventoryState(List<ItemStack> stacksCopy) {
	}

	protected final NonNullList<ItemStack> stacks;
	protected final int slots;

	/**
	 * Keeps the list itself rather than a copy, so changes here show in the caller's list; the
	 * slot count is fixed at construction.
	 */
	public CItemHandler(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
		this.slots = stacks.size();
	}

	@Override
	protected InventoryState createSnapshot() {
		List<ItemStack> stacksCopy = new ArrayList<>(this.slots);

		// Each stack must be copied: storing the live stacks would capture objects that are later
		// grown or shrunk, and a revert would then restore the changed values.
		this.stacks.forEach(stack -> stacksCopy.add(stack.copy()));

		return new InventoryState(stacksCopy);
	}

	@Override
	protected void revertToSnapshot(InventoryState snapshot) {
		for (int i = 0; i < this.slots; ++i) {
			this.stacks.set(i, snapshot.stacksCopy.get(i));
		}
		// Reports a single change with slot 0 after restoring all slots.
		this.onContentsChanged(0);
	}

	protected void onContentsChanged(int slot) {
	}

	public int size() {
		return this.slots;
	}

	@Override
	public ItemResource getResource(int index) {
		var stack = this.stacks.get(index);
		return stack.isEmpty() ? ItemResource.EMPTY : ItemResource.of(stack);
	}

	@Override
	public long getAmountAsLong(int index) {
		return this.stacks.get(index).getCount();
	}

	@Override
	public long getCapacityAsLong(int index, ItemResource resource) {
		// Always 64 whatever the item; insert also caps by the item's own max stack size.
		return 64;
	}

	public ItemStack getStackInSlot(int slot) {
		return this.stacks.get(slot);
	}

	/**
	 * Replaces the slot outside any transaction, so this change is not journaled.
	 */
	public void setStackInSlot(int slot, ItemStack stack) {
		this.stacks.set(slot, stack);
		this.onContentsChanged(slot);
	}

	@Override
	public boolean isValid(int index, ItemResource resource) {
		return true;
	}

	@Override
	public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
		if (amount <= 0 || !this.isValid(index, resource)) {
			return 0;
		}

		var existing = this.stacks.get(index);
		if (existing.isEmpty()) {
			// An empty slot accepts up to the lower of the item's own stack size and 64.
			var inserted = Math.min(amount, Math.min(resource.toStack(1).getMaxStackSize(), 64));
			if (inserted > 0) {
				this.updateSnapshots(transaction);
				this.stacks.set(index, resource.toStack(inserted));
				this.onContentsChanged(index);
				return inserted;
			}
		} else if (ItemResource.of(existing).equals(resource)) {
			// Example: an item with max stack 16 holding 10 leaves space for 6, so offering 20
			// inserts 6.
			var space = Math.min(existing.getMaxStackSize(), 64) - existing.getCount();
			var inserted = Math.min(amount, space);
			if (inserted > 0) {
				this.updateSnapshots(transaction);
				existing.grow(inserted);
				this.onContentsChanged(index);
				return inserted;
			}
		}

		return 0;
	}

	@Override
	public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
		if (amount <= 0) {
			return 0;
		}

		var existing = this.stacks.get(index);
		if (existing.isEmpty()) {
			return 0;
		}

		// An empty resource acts as a wildcard that extracts whatever the slot holds.
		if (!resource.isEmpty() && !ItemResource.of(existing).equals(resource)) {
			return 0;
		}

		// Extraction ignores stack limits and can take up to the whole count.
		var extracted = Math.min(existing.getCount(), amount);
		if (extracted > 0) {
			this.updateSnapshots(transaction);
			existing.shrink(extracted);
			this.onContentsChanged(index);
			return extracted;
		}

		return 0;
	}

	public static int transferItem(ResourceHandler<ItemResource> sourceInv, int sourceSlot,
			ResourceHandler<ItemResource> destInv, int destSlot, int amount) {
		try (var transaction = Transaction.openRoot()) {
			var resource = sourceInv.getResource(sourceSlot);
			var availableSource = sourceInv.getAmountAsLong(sourceSlot);

			if (resource.isEmpty() || availableSource == 0) {
				return 0;
			}

			// Example: 40 available with amount 64 gives toMove 40.
			int toMove = Math.min((int) availableSource, amount);
			if (toMove <= 0)
				return 0;

			// Nested transaction is never committed, so this insert is only a simulation
			int simulatedInsert = 0;
			try (var simTransaction = Transaction.open(transaction)) {
				// A negative destSlot uses the handler-wide insert, which leaves slot choice to
				// the destination.
				if (destSlot >= 0) {
					simulatedInsert = destInv.insert(destSlot, resource, toMove, simTransaction);
				} else {
					simulatedInsert = destInv.insert(resource, toMove, simTransaction);
				}
			}

			// Only the count the destination accepted is extracted, so the source never gives up
			// items the destination cannot take.
			if (simulatedInsert <= 0)
				return 0;

			int extracted = sourceInv.extract(sourceSlot, resource, simulatedInsert, transaction);
			if (extracted != simulatedInsert)
				return 0;

			int inserted;
			if (destSlot >= 0) {
				inserted = destInv.insert(destSlot, resource, extracted, transaction);
			} else {
				inserted = destInv.insert(resource, extracted, transaction);
			}

			// Any mismatch returns without commit, and closing the root transaction undoes the
			// extract.
			if (inserted != extracted)
				return 0;

			transaction.commit();
			return inserted;
		}
	}

	/**
	 * Same pattern as transferItem, but it tries the slot's whole count and always uses the
	 * destination's handler-wide insert.
	 */
	public static int moveItems(ResourceHandler<ItemResource> source, int sourceSlot,
			ResourceHandler<ItemResource> destination) {
		try (var transaction = Transaction.openRoot()) {
			var res = source.getResource(sourceSlot);
			if (res.isEmpty())
				return 0;

			var available = source.getAmountAsLong(sourceSlot);
			if (available == 0)
				return 0;

			int simulatedInsert = 0;
			try (var simTransaction = Transaction.open(transaction)) {
				simulatedInsert = destination.insert(res, (int) available, simTransaction);
			}

			if (simulatedInsert <= 0)
				return 0;

			int extracted = source.extract(sourceSlot, res, simulatedInsert, transaction);
			if (extracted != simulatedInsert)
				return 0;

			int inserted = destination.insert(res, extracted, transaction);
			if (inserted != extracted)
				return 0;

			transaction.commit();
			return inserted;
		}
	}

	/**
	 * Filters a CItemHandler to the slots in its array. Other indexes look empty with zero
	 * capacity, reject every resource and move nothing. size still reports the parent's full
	 * count, so indexes line up with the parent's.
	 */
	public static class SideWrapper implements ResourceHandler<ItemResource> {
		private final CItemHandler parent;
		private final int[] slots;
		private final boolean powered;
		private final Direction side;

		public SideWrapper(CItemHandler parent, int[] slots, boolean powered, Direction side) {
			this.parent = parent;
			this.slots = slots;
			this.powered = powered;
			this.side = side;
		}

		/**
		 * Linear scan of the allowed list; a repeated entry changes nothing.
		 */
		private boolean isAllowed(int slot) {
			for (int s : slots) {
				if (s == slot)
					return true;
			}
			return false;
		}

		public int size() {
			return parent.size();
		}

		@Override
		public ItemResource getResource(int index) {
			if (!isAllowed(index))
				return ItemResource.EMPTY;
			return parent.getResource(index);
		}

		@Override
		public long getAmountAsLong(int index) {
			if (!isAllowed(index))
				return 0;
			return parent.getAmountAsLong(index);
		}

		@Override
		public long getCapacityAsLong(int index, ItemResource resource) {
			if (!isAllowed(index))
				return 0;
			return parent.getCapacityAsLong(index, resource);
		}

		@Override
		public boolean isValid(int index, ItemResource resource) {
			if (!isAllowed(index))
				return false;
			return parent.isValid(index, resource);
		}

		@Override
		public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
			if (!isAllowed(index))
				return 0;
			return parent.insert(index, resource, amount, transaction);
		}

		@Override
		public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
			if (!isAllowed(index))
				return 0;
			return parent.extract(index, resource, amount, transaction);
		}
	}
}
