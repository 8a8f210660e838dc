package handler

/** The handler slot of BillingManager; nothing in the tree sets it. */
class BillingHandler
