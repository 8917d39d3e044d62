/*
 * Holds one fluid and its amount as a transactional handler. insert and extract check that the
 * fluid matches and cap each move by capacity and by the per-call receive or extract limit. Both
 * call updateSnapshots before changing state, so an aborted transaction restores fluid and amount
 * through revertToSnapshot. Every index argument is ignored, so all reported tanks read and write
 * the same contents. saveFluid and loadFluid persist the contents, and the static helpers run a
 * move inside a root transaction that is committed only when the full amount goes through.
 */
package net.sellemex.compressedfurnace.capabilities;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class CFluidTank extends SnapshotJournal<CFluidTank.TankState> implements ResourceHandler<FluidResource> {
	/**
	 * Snapshot of the only mutable contents; capacity and the transfer limits are not journaled
	 * and survive a revert unchanged.
	 */
	protected record TankState(FluidResource fluid, long amount) {
	}

	protected FluidResource fluid;
	protected long amount;
	protected long capacity;
	/**
	 * Only reported by size; no method uses it to keep separate contents per tank.
	 */
	protected int tanks;
	protected long maxReceive;
	protected long maxExtract;

	public CFluidTank(long cap) {
		this(cap, cap);
	}

	public CFluidTank(long cap, long transfer) {
		this(cap, FluidResource.EMPTY, transfer);
	}

	public CFluidTank(long cap, FluidResource fluid, long transfer) {
		this(cap, fluid, transfer, transfer);
	}

	public CFluidTank(long cap, FluidResource fluid, long maxreceive, long maxextract) {
		this(cap, fluid, 1, maxreceive, maxextract);
	}

	/**
	 * The amount starts at zero even when a fluid is given, so isEmpty is true and the first
	 * insert replaces that fluid.
	 */
	public CFluidTank(long cap, FluidResource fluid, int tanks, long maxreceive, long maxextract) {
		this.capacity = cap;
		this.fluid = fluid;
		this.tanks = tanks;

		this.maxReceive = maxreceive;
		this.maxExtract = maxextract;
	}

	/**
	 * Hook called after every content change, reverts included; it does nothing here so subclasses
	 * can override it.
	 */
	protected void onContentsChanged() {
	}

	@Override
	protected TankState createSnapshot() {
		return new TankState(this.fluid, this.amount);
	}

	@Override
	protected void revertToSnapshot(TankState snapshot) {
		this.fluid = snapshot.fluid();
		this.amount = snapshot.amount();
		this.onContentsChanged();
	}

	public int size() {
		return this.tanks;
	}

	@Override
	public FluidResource getResource(int tank) {
		return this.fluid;
	}

	@Override
	public long getAmountAsLong(int tank) {
		return this.amount;
	}

	@Override
	public long getCapacityAsLong(int tank, FluidResource resource) {
		return this.capacity;
	}

	public boolean isEmpty() {
		return this.amount == 0 || this.fluid.isEmpty();
	}

	public void setFluid(FluidResource fluid, long amount) {
		this.fluid = fluid;
		// Only the upper end is clamped; a negative amount is stored as given.
		this.amount = Math.min(amount, this.capacity);
		this.onContentsChanged();
	}

	public CFluidTank setMaxTransfer(int transfer) {
		this.setMaxReceive(transfer);
		this.setMaxExtract(transfer);
		return this;
	}

	public CFluidTank setMaxReceive(int maxReceive) {
		this.maxReceive = maxReceive;
		return this;
	}

	public CFluidTank setMaxExtract(int maxExtract) {
		this.maxExtract = maxExtract;
		return this;
	}

	@Override
	public boolean isValid(int index, FluidResource resource) {
		return true;
	}

	@Override
	public int insert(int index, FluidResource resource, int amount, TransactionContext transaction) {
		if (!this.isValid(index, resource) || amount <= 0) {
			return 0;
		}

		int inserted;
		if (this.isEmpty()) {
			// An empty tank takes any fluid; for example, capacity 4000 and maxReceive 1000 with
			// 2500 offered inserts 1000.
			inserted = Math.toIntExact(Math.min(Math.min(amount, this.maxReceive), this.capacity));
			if (inserted > 0) {
				this.updateSnapshots(transaction);
				this.fluid = resource;
				this.amount = inserted;
				this.onContentsChanged();
				return inserted;
			}
		} else if (this.fluid.equals(resource)) {
			// Example: with capacity 8000 holding 7500 and maxReceive 1000, offering 700 inserts
			// 500 because only 500 fits.
			var space = this.capacity - this.amount;
			inserted = Math.toIntExact(Math.min(Math.min(amount, this.maxReceive), space));
			if (inserted > 0) {
				this.updateSnapshots(transaction);
				this.amount += inserted;
				this.onContentsChanged();
				return inserted;
			}
		}

		return 0;
	}

	@Override
	public int extract(int index, FluidResource resource, int amount, TransactionContext transaction) {
		if (amount <= 0 || this.isEmpty() || !resource.equals(this.fluid)) {
			return 0;
		}

		var extracted = Math.toIntExact(Math.min(this.amount, Math.min(amount, this.maxExtract)));
		if (extracted > 0) {
			this.updateSnapshots(transaction);
			this.amount -= extracted;
			// Resetting to EMPTY at zero lets a different fluid be inserted next, since insert
			// only replaces the fluid when the tank is empty.
			if (this.amount == 0) {
				this.fluid = FluidResource.EMPTY;
			}
			this.onContentsChanged();
			return extracted;
		}

		return 0;
	}

	public void saveFluid(ValueOutput tag) {
		// Nothing is written when empty; loadFluid then falls back to EMPTY and 0.
		if (!this.fluid.isEmpty()) {
			tag.store("Fluid", FluidResource.CODEC, this.fluid);
			tag.putLong("FluidAmount", this.amount);
		}
	}

	public void loadFluid(ValueInput tag) {
		this.fluid = tag.read("Fluid", FluidResource.CODEC).orElse(FluidResource.EMPTY);
		this.amount = tag.getLong("FluidAmount").orElse(0L);

		// Keeps a loaded amount within 0 to capacity; for example, a stored 9000 in an 8000 tank
		// becomes 8000.
		if (this.amount > this.capacity) {
			this.amount = this.capacity;
		}

		if (this.amount < 0) {
			this.amount = 0;
		}

		if (!this.fluid.isEmpty()) {
			this.onContentsChanged();
		}
	}

	public static long transferFluid(ResourceHandler<FluidResource> sourceTank, int sourceIndex,
			ResourceHandler<FluidResource> destinationTank, int destinationIndex, int amount) {
		try (var transaction = Transaction.openRoot()) {
			var resource = sourceTank.getResource(sourceIndex);
			if (resource.isEmpty()) {
				return 0;
			}

			// This extract really happens within the transaction. If the destination takes less,
			// returning without commit lets closing the transaction roll back both steps, so a
			// partial move never sticks.
			var simulated = sourceTank.extract(sourceIndex, resource, amount, transaction);
			if (simulated <= 0) {
				return 0;
			}

			var inserted = destinationTank.insert(destinationIndex, resource, simulated, transaction);
			if (inserted != simulated) {
				return 0;
			}

			transaction.commit();
			return inserted;
		}
	}

	/**
	 * All-or-nothing insert into index 0: anything short of the full amount is rolled back and 0
	 * is returned.
	 */
	public static int insertPrecise(ResourceHandler<FluidResource> destinationTank, int amount,
			FluidResource resource) {
		try (var transaction = Transaction.openRoot()) {
			var inserted = destinationTank.insert(0, resource, amount, transaction);
			if (inserted != amount) {
				return 0;
			}

			transaction.commit();
			return inserted;
		}
	}

	/**
	 * All-or-nothing extract from index 0, mirroring insertPrecise.
	 */
	public static int extractPrecise(ResourceHandler<FluidResource> sourceTank, int amount, FluidResource resource) {
		try (var transaction = Transaction.openRoot()) {
			var extracted = sourceTank.extract(0, resource, amount, transaction);
			if (extracted != amount) {
				return 0;
			}

			transaction.commit();
			return extracted;
		}
	}
}
